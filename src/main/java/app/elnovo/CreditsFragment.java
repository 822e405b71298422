/*
 * Empty fragment that InfoTabsFragment shows as its "Credits" tab.
 */
package app.elnovo;

import androidx.fragment.app.Fragment;

public class CreditsFragment extends Fragment {
}
