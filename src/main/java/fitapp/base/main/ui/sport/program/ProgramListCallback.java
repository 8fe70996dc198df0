/*
 * Fills the user's program list from the server's reply. The parsed items replace the fragment's
 * programList, the empty note is shown only when that list is empty, and a new adapter is bound
 * whose item taps open the detail screen with the chosen program's id.
 */
package fitapp.base.main.ui.sport.program;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.xm.landavio.sport.indoor.bean.CustomProgramListBean;
import landavio.xm.landavio.adapter.CustomProgramListAdapter;
import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import landavio.xm.landavio.ui.sport.program.CustomProgramFragment;

/** The user's own programs: listed (a tap opens one), or the empty note. */
public class ProgramListCallback implements ResultCallback {
    public final CustomProgramFragment fragment;

    public ProgramListCallback(CustomProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        CustomProgramListBean bean = JSON.parseObject(body, CustomProgramListBean.class);
        // Clearing comes first, so a null bean or null data leaves an empty list and shows the
        // empty note.
        fragment.programList.clear();
        if (bean != null && bean.getData() != null) {
            fragment.programList.addAll(bean.getData());
        }
        // Visible for zero items, gone for one or more.
        fragment.llyNoProgram.setVisibility(fragment.programList.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.programAdapter = new CustomProgramListAdapter(fragment.programList);
        fragment.programAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(fragment.getActivity(), CustomProgramDetailActivity.class);
            // The position indexes programList, the list the adapter was built on; the id goes
            // under the key programId.
            intent.putExtra("programId", fragment.programList.get(position).getId());
            fragment.startActivity(intent);
        });
        fragment.rvAllProgram.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        fragment.rvAllProgram.setAdapter(fragment.programAdapter);
    }
}
