/*
 * Page that keeps a group code in its arguments and shows an empty View.
 */
package com.pelvinia.liuda.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page per competition group in the grade, team grade and ranking screens. The page only
 * carries its group code: the screens keep the list under the tabs themselves and reload it for
 * the code of the page in view, so the page adds no view of its own.
 */
public class CompetitionGradeFragment extends Fragment {

    private static final String GROUP_CODE = "groupCode";

    /**
     * The code goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment; a constructor argument would not survive that.
     */
    public static CompetitionGradeFragment newInstance(String groupCode) {
        CompetitionGradeFragment fragment = new CompetitionGradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_CODE, groupCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty View created with the activity's context, with no layout behind it.
        return new View(getActivity());
    }
}
