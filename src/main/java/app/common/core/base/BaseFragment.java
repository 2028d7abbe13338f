package app.common.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.app.main.base.EmptyStateBinding;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Base of the list fragments: shows getLayoutId() in a frame that also holds the empty state, calls
 * initView with it and then loadData. Calls added with addCall are cancelled when it is destroyed.
 */
public abstract class BaseFragment extends Fragment {
    public Context context;
    public FrameLayout rootLayout;
    public EmptyStateBinding emptyView;
    public Map<String, Call<String>> pendingCalls = new HashMap<>();

    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    public abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new FrameLayout(context);
        View view = inflater.inflate(getLayoutId(), rootLayout, false);
        rootLayout.addView(view);
        initView(view);
        loadData();
        return rootLayout;
    }

    public EmptyStateBinding getEmptyView() {
        if (emptyView == null) {
            emptyView = new EmptyStateBinding(context, rootLayout);
        }
        return emptyView;
    }

    /**
     * Keeps the call under its name; a second call of the same name replaces it.
     */
    public void addCall(String name, Call<String> call) {
        pendingCalls.put(name, call);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Call<String> call : pendingCalls.values()) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
