/*
 * Inflates the guide layout as an ImageView and shows the drawable in PAGES that the "pos"
 * argument picks.
 */
package app.main.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.braberel.njk.R;

/**
 * One guide page: shows the picture of the page given under "pos" (0 to 3).
 */
public class GuideFragment extends Fragment {
    public static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2,
            R.drawable.guide_page_3, R.drawable.guide_page_4};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = (ImageView) inflater.inflate(R.layout.fragment_guide, container, false);
        // Needs an argument bundle. A missing "pos" key reads as 0, the first page, and any value
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        view.setImageResource(PAGES[getArguments().getInt("pos")]);
        return view;
    }
}
