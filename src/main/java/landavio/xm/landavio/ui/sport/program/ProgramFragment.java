/*
 * Loads the user's program list from the server when the view is created and shows it in a
 * vertical RecyclerView. Tapping an item opens ProgramDetailActivity with that program's id. The
 * request sends the stored uid, a start offset of 0 and a language code. The layout manager and
 * adapter are set up only inside the success callback, and a failure shows the error text as a
 * toast while the fragment still has a context.
 */
package landavio.xm.landavio.ui.sport.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import app.prefs.PrefsHelper;
import app.common.core.net.api.ApiClient;
import app.core.base.net.callback.ResultCallback;
import app.common.core.net.callback.ApiCallback;
import app.util.JsonUtil;

import landavio.xm.landavio.adapter.ProgramListAdapter;
import com.xm.landavio.sport.program.bean.ProgramBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProgramFragment extends Fragment {
    public ProgramListAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Replaced by the parsed server list on success. The adapter and the item-click handler both
     * index into this same list.
     */
    public List<ProgramBean.DataBean> programs = new ArrayList<>();

    public ProgramFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program, container, false);
        // Every view creation sends a new request.
        initViews(view);

        return view;
    }

    public final void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_programs);

        Map<String, String> parameter = new HashMap<>();
        parameter.put("uid", PrefsHelper.getString("uid"));
        parameter.put("start", "0");
        // Only a stored language of exactly "en" sends "en". Any other stored value sends "cn".
        if (PrefsHelper.getString("lang").equals("en")) {
            parameter.put("lang", "en");
        } else {
            parameter.put("lang", "cn");
        }
        ApiClient.getProgramList(parameter, new ApiCallback(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                ProgramBean bean = JsonUtil.fromJson(result, ProgramBean.class);
                // If parsing returns null, nothing is shown and programs keeps its old list.
                if (bean != null) {
                    programs = bean.getData();
                    // An empty list leaves the RecyclerView with no layout manager and no adapter.
                    if (programs.size() > 0) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setNestedScrollingEnabled(false);
                        adapter = new ProgramListAdapter(programs);
                        recyclerView.setAdapter(adapter);

                        adapter.setOnItemClickListener(position -> {
                            Intent intent = new Intent(getActivity(), ProgramDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The position indexes the same list the adapter was built from. For
                            // example, tapping position 2 sends programs.get(2).getId() as
                            // "programId".
                            bundle.putInt("programId", programs.get(position).getId());
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);

                        });
                    }

                }

            }

            @Override
            public void onFailure(String error) {
                // getContext() returns null once the fragment is detached, so the toast is skipped
                // if the response arrives after that.
                if (getContext() != null) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }


}
