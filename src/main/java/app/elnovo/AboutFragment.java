/*
 * Empty fragment that InfoTabsFragment shows as its "About" tab.
 */
package app.elnovo;

import androidx.fragment.app.Fragment;

public class AboutFragment extends Fragment {
}
