package com.soltarel.www.ui.fragment;

/**
 * The older name of the home tab, whose binding names a part of Home1Fragment's views; the home
 * tab is Home1Fragment.
 */
public class HomeFragment extends Home1Fragment {
}
