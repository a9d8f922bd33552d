/*
 * Backs a ViewPager with a caller-supplied list of fragments and a parallel list of tab titles.
 */
package com.velrania.video.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

  private List<Fragment> fragments;
  private List<String> titles;

  public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public int getCount() {
    // A null fragment list gives zero pages.
    return fragments != null ? fragments.size() : 0;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles are read at the same index as fragments. The list needs at least as many entries as
    // there are pages, or this call throws.
    return titles == null ? null : titles.get(position);
  }

  @Override
  public Fragment getItem(int position) {
    return fragments == null ? null : fragments.get(position);
  }

  public Fragment getFragment(int position) {
    // Unlike getItem, this does no null check on fragments.
    return fragments.get(position);
  }
}
