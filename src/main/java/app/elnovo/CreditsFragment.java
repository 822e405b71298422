package app.elnovo;

import androidx.fragment.app.Fragment;

/**
 * Has no body of its own and is registered as the Credits tab's class in InfoTabsFragment.
 */
public abstract class CreditsFragment extends Fragment {
}
