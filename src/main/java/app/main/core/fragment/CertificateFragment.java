/*
 * Lookup entry page that wires four text views to two screens. Each screen is opened once with
 * type 0 and once with type 1 in the "type" extra.
 */
package app.main.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.braberel.njk.R;
import com.braberel.njk.activity.verification.QueryResultActivity;
import com.braberel.njk.activity.verification.VerificationQueryActivity;

/**
 * 查证号: looks pesticides (type 0) and fertilizers (type 1) up, by the query form or by a certificate
 * number typed on the results page.
 */
public class CertificateFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certificate, container, false);
        // The pesticide rows pass 0 and the fertilizer rows pass 1, on both the query form and the
        // results page.
        open(view, R.id.tv_certificate_pesticide, VerificationQueryActivity.class, 0);
        open(view, R.id.tv_certificate_fertilizer, VerificationQueryActivity.class, 1);
        open(view, R.id.tv_certificate_pesticide_search, QueryResultActivity.class, 0);
        open(view, R.id.tv_certificate_fertilizer_search, QueryResultActivity.class, 1);
        return view;
    }

    /**
     * The lambda captures screen and type, so each of the four views keeps its own target.
     */
    public void open(View view, int id, Class<?> screen, int type) {
        // Uses getContext at click time rather than at wiring time.
        view.findViewById(id).setOnClickListener(v -> startActivity(new Intent(getContext(), screen).putExtra("type", type)));
    }
}
