/*
 * Hosts four tabs, VIDEO, IMAGE, GIF and MP3, in a ViewPager linked to a TabLayout. onViewCreated
 * looks up both views, attaches a ViewPagerAdapter built on the child fragment manager, and then
 * links the tab strip, which takes its titles from the adapter's getPageTitle. The adapter creates
 * each tab's fragment on demand from its position and gives it a "selection" argument holding that
 * position.
 */
package com.beldeza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.beldeza.videoeditorpro.R;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends Fragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    public WorkFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_work, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The adapter must be set before setupWithViewPager, because TabLayout builds its tabs
        // from the pager's adapter.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViews(View view) {
        //Initializing ViewPager
        viewPager = view.findViewById(R.id.viewpager);
        //Initializing TabLayout
        tabLayout = view.findViewById(R.id.tabs);
    }

    //Setting ViewPager for each Tabs
    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the tab fragments to this fragment's lifecycle instead
        // of the activity's.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // The limit counts pages on each side of the current one; with four tabs a limit of 4
        // exceeds the largest distance of 3, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());
        //Set Adapter to ViewPager
        viewPager.setAdapter(viewPagerAdapter);

    }

    //View Pager Adapter
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The title list also sets the tab count through getCount, so its size and order must
         * match the position branches in getItem.
         */
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
            mFragmentTitleList.add("VIDEO");
            mFragmentTitleList.add("IMAGE");
            mFragmentTitleList.add("GIF");
            mFragmentTitleList.add("MP3");
        }

        //Returning the current tabs
        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 3 return null; the pager asks only for 0 to getCount() - 1,
            // which is 0 to 3 with four titles.
            Fragment fragment= null;
            Bundle bundle;
            if (position == 0){
                fragment = new VideoFragment();
                bundle= new Bundle();
                // Each tab fragment gets its own index under "selection"; VideoFragment and
                // ImageFragment, as shown, never read it.
                bundle.putInt("selection", position);
                fragment.setArguments(bundle);
            }else if (position == 1){
                fragment = new ImageFragment();
                bundle= new Bundle();
                bundle.putInt("selection", position);
                fragment.setArguments(bundle);
            }else if (position == 2){
                fragment = new GIFFragment();
                bundle= new Bundle();
                bundle.putInt("selection", position);
                fragment.setArguments(bundle);
            }else if (position == 3){
                fragment = new AudioFragment();
                bundle= new Bundle();
                bundle.putInt("selection", position);
                fragment.setArguments(bundle);
            }
            return fragment;

        }

        //Returning Total number of tabs
        @Override
        public int getCount() {
            return mFragmentTitleList.size();
        }

        //Returning Tab Titles
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The position must lie within the list; an index outside 0 to 3 throws
            // IndexOutOfBoundsException.
            return mFragmentTitleList.get(position);
        }
    }

}
