/*
 * Fragment showing three tabs (About, Credits, Contact) in a FragmentTabHost, together with a
 * banner ad. onCreateView builds the tabs, then either loads an ad or hides the banner, depending
 * on ElnovoActivity.isPurchased. onPause, onResume and onDestroy pass their calls on to the ad
 * view while adView is non-null; an AdHideTask with a nonzero mode can set it to null.
 */
package app.elnovo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class InfoTabsFragment extends Fragment {
    public FragmentTabHost tabHost;
    public AdView adView;

    public InfoTabsFragment() {
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_info_tabs, container, false);
        this.setHasOptionsMenu(false);
        this.tabHost = view.findViewById(android.R.id.tabhost);
        // setup must run before any addTab. Passing the child fragment manager makes the tab
        // fragments children of this fragment.
        this.tabHost.setup(this.getActivity(), this.getChildFragmentManager());
        // Each tab gets its own indicator view. The tab widget is passed as parent only for layout
        // params; attach is false because addTab adds the indicator to the widget.
        View aboutTab = LayoutInflater.from(this.getActivity()).inflate(R.layout.tab_bar_item, this.tabHost.getTabWidget(), false);
        TextView aboutTitle = aboutTab.findViewById(android.R.id.title);
        aboutTitle.setText("About");
        View creditsTab = LayoutInflater.from(this.getActivity()).inflate(R.layout.tab_bar_item, this.tabHost.getTabWidget(), false);
        TextView creditsTitle = creditsTab.findViewById(android.R.id.title);
        creditsTitle.setText("Credits");
        View contactTab = LayoutInflater.from(this.getActivity()).inflate(R.layout.tab_bar_item, this.tabHost.getTabWidget(), false);
        TextView contactTitle = contactTab.findViewById(android.R.id.title);
        contactTitle.setText("Contact");
        // Tabs appear in the order they are added. The tab host creates each fragment class with
        // null arguments.
        this.tabHost.addTab(this.tabHost.newTabSpec("about").setIndicator(aboutTab), AboutFragment.class, null);
        this.tabHost.addTab(this.tabHost.newTabSpec("credits").setIndicator(creditsTab), CreditsFragment.class, null);
        this.tabHost.addTab(this.tabHost.newTabSpec("Contact").setIndicator(contactTab), ContactFragment.class, null);
        this.getActivity().invalidateOptionsMenu();
        this.adView = view.findViewById(R.id.adView);
        // Ads are loaded only when nothing was purchased; otherwise the banner is hidden
        if (!ElnovoActivity.isPurchased) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            // onCreateView runs on the main thread, so runOnUiThread runs the mode 0 task at once.
            // The banner is only hidden, not destroyed, so adView stays non-null for the lifecycle
            // calls.
            getActivity().runOnUiThread(new AdHideTask(this, 0));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference into the destroyed view hierarchy; onCreateView sets it again next
        // time.
        this.tabHost = null;
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
