/*
 * Turns the server's list of rankable device kinds into the leaderboard spinner's entries. A reply
 * that fails to parse or has no data leaves the previous list and spinner untouched. Otherwise the
 * whole list is stored on the fragment, titles are rebuilt from the entries whose isOpen is 1, and
 * the spinner is re-attached to them.
 */
package core.app.common.ui.index;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.xm.landavio.rank.bean.RankDeviceListBean;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.index.LeaderBoardFragment;

/**
 * The kinds of device that have ranks: the open ones fill the leaderboard's spinner.
 */
public class RankListResponseHandler implements ResultCallback {
    private final LeaderBoardFragment fragment;

    public RankListResponseHandler(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        RankDeviceListBean bean = JSON.parseObject(body, RankDeviceListBean.class, Feature.SupportNonPublicField);
        if (bean == null || bean.getData() == null) {
            return;
        }
        // deviceList keeps closed entries too, so a spinner position counts open entries only;
        // with the second of three closed, position 1 is the third device.
        fragment.deviceList = bean.getData();
        // Cleared before refilling so a repeated reply does not duplicate titles.
        fragment.navTitles.clear();
        for (RankDeviceListBean.DataBean device : fragment.deviceList) {
            if (device.getIsOpen() == 1) {
                fragment.navTitles.add(device.getTitle());
            }
        }
        fragment.binding.spinnerDevice.attachDataSource(fragment.navTitles);
    }
}
