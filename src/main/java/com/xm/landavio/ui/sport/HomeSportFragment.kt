/*
 * Drives the sport home screen. On create it builds a home view model, wires the mode tiles and
 * record links, and asks the user to turn on Bluetooth when the reported state is NOTOPEN. Each
 * onStart reloads user info and home sections for the chosen device, then re-attaches observers
 * that fill the today plan, scenery, route and course lists and hide any section whose list is
 * empty. Becoming visible registers the fragment on the EventBus and starts a ProgressRunable
 * thread, which counts up toward today's calories and publishes each step through
 * completedCountChange; the callback registered with registerCompletedCount applies each step to
 * the completed view. Each new userInfo value stops and joins that thread, then starts a fresh one
 * on the same runnable with the new target.
 */
package com.xm.landavio.ui.sport

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androids.indira.dev.loadCircle
import androids.indira.dev.loadRadius
import androids.indira.habit.lifecycle.createVM
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.storePutKey

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xm.blue.FSBlueManager
import com.xm.blue.constant.BlueState
import com.xm.landavio.R
import com.xm.landavio.databinding.FragmentSportHomeNormalBinding
import com.xm.landavio.adapter.HotRouteAdapter
import com.xm.landavio.adapter.NatureVideoAdapter
import com.xm.landavio.adapter.WorkoutVideoAdapter
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.base.FSPage
import com.xm.landavio.bean.EventMessage
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.FSProgramType
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.data.home.FSTodayPlanData
import com.xm.landavio.data.program.FSAllProgramData
import com.xm.landavio.data.video.FSVideoItemDetail
import com.xm.landavio.model.device.FSModeType
import com.xm.landavio.model.device.FSScanModel
import com.xm.landavio.model.device.completedCountChange
import com.xm.landavio.model.device.registerCompletedCount
import com.xm.landavio.model.home.FSHomeModel
import com.xm.landavio.model.response.requireLogin
import com.xm.landavio.ui.MainActivity
import com.xm.landavio.util.toCustomizeTraining
import com.xm.landavio.util.toLoginIndex
import com.xm.landavio.util.toMapModel
import com.xm.landavio.util.toMyPlanDetail
import com.xm.landavio.util.toProgramMode
import com.xm.landavio.util.toRecordList
import com.xm.landavio.util.toRouteDetail
import com.xm.landavio.util.toSetTargetWithoutMode
import com.xm.landavio.util.toTodayPlanDetail
import com.xm.landavio.util.toVideoDetail
import com.xm.landavio.util.toVideoList
import com.xm.landavio.util.toWorkoutDetail
import com.xm.landavio.widget.FSCompletedView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeSportFragment : FSBaseFragment<FSScanModel>(true) {

    /**
     * Each adapter is created once per fragment instance and reused across onStart calls, so every
     * emission replaces its contents through setList.
     */
    private val sceneryAdapter by lazy { NatureVideoAdapter() }
    private val mapRouteAdapter by lazy { HotRouteAdapter() }
    private val courseAdapter by lazy { WorkoutVideoAdapter() }

    /**
     * Assigned in onCreated and read by switchDevice and onStart, so neither may run before
     * onCreated.
     */
    lateinit var fsHomeModel: FSHomeModel
    /**
     * Within this class it is only ever set to false, by onReceiveMsg when a type 1 message
     * arrives.
     */
    public var isChooseDevices = false

    /**
     * Holds today's calorie goal from the latest userInfo. onVisible hands it to each new
     * ProgressRunable it creates.
     */
    var target: Int = 0

    /**
     * 切换设备
     */
    fun switchDevice(icon: Int?) {
        // Reloads home data for the chosen device first. It then updates the free-mode icon before
        // rebinding itemFree, so the binding picks up the new icon.
        val showPlanItem = showPlanItem()
        this.fsHomeModel.getSportHomeData(showPlanItem)
        viewModel.setFreeModeIcon(icon)
        requireBinding<FragmentSportHomeNormalBinding> {
            itemFree = viewModel.modelItems[0]
        }
    }

    /**
     * 显示今日计划项并返回所选设备
     */
    private fun showPlanItem(): Int {
        // The returned value selects which home data is loaded.
        val chooseDevice = viewModel.getChooseDevice().value
        // Shows the today plan item. Because the view lookup is null-safe, the chosen device is
        // still returned when no view exists yet.
        view?.findViewById<View>(R.id.item_today_plan)?.setGone(false)
        return chooseDevice
    }


    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // Creates the home view model with this fragment as its owner. The model must exist before
        // onStart observes its LiveData.
        fsHomeModel = createVM(this@HomeSportFragment, FSHomeModel::class.java)
        iconClickEvent()
        // This observer has no lifecycle owner, so the enable-Bluetooth prompt follows every
        // NOTOPEN emission, including while the fragment is stopped.
        viewModel.blueState.observeForever {
            if (it == BlueState.NOTOPEN) {
                viewModel.mBlueManager.openBleForResult(requireActivity())
            }
        }

        // Opens the route detail with the route id as a string and the hot-route type. A null list
        // or null id skips navigation. onStart later replaces this listener.
        mapRouteAdapter.setOnItemClickListener { adapter, view, position ->
            val pos = position
            mapRouteAdapter.data?.get(pos)?.id?.let {
                requireActivity().toRouteDetail(it.toString(), FSConstants.HotRouteType)
            }
        }

    }

    private fun iconClickEvent() {
        // Free mode checks Bluetooth, cancels any running scan and sets freestyle on both the view
        // model and the sport manager. It marks this page as current, then scans for the chosen
        // device and shows the popup.
        view?.findViewById<View>(R.id.item_model_free)?.click {
            checkBlueOpen()
            val activity = requireActivity() as MainActivity
            activity?.apply {
                mBlueManager.cancelScan()
                viewModel.modeStyle = FSModeType.FREESTYLE
                mSportManager.setModelType(FSSportModeType.FreeDom)
                currentPage = FSPage.FSSportHomeFragment
                val chooseDevice = viewModel.getChooseDevice().value
                scanAndShowPop(viewModel, true, false, false, false, chooseDevice)
            }

        }
        view?.findViewById<View>(R.id.item_model_target)?.click {
            activity?.run {
                toSetTargetWithoutMode()
            }
        }
        view?.findViewById<View>(R.id.item_model_program)?.click {
            activity?.run {
                toProgramMode()
            }
        }
        // requireView throws if iconClickEvent runs before the view exists, while the view?-based
        // lookups above would just skip their listeners.
        requireView().findViewById<View>(R.id.textView11).click {
            // Clears backToMain before leaving the screen. onStart sets it back to true.
            storePutKey(false,"backToMain")
            // requireLogin gets two actions: the record list first and the login screen second.
            requireLogin({
                requireActivity().toRecordList();
            },{
                requireActivity().toLoginIndex();
            })
        }
        requireView().findViewById<View>(R.id.tv_count).click {
            requireLogin({
                requireActivity().toRecordList();
            },{
                requireActivity().toLoginIndex();
            })
        }
    }


    /**
     * The counter thread and its runnable. Both are replaced in onVisible, and the thread is also
     * replaced by the userInfo observer.
     */
    var mThread: Thread? = null
    var progressRunnable: ProgressRunable? = null

    override fun onStart() {
        super.onStart()
        storePutKey(true,"backToMain")
            //刷新数据
        val showPlanItem = showPlanItem()
        val iconToShow: Int? = viewModel.getChooseFreeIcon()
        viewModel.setFreeModeIcon(iconToShow)
        fsHomeModel.getUserInfo_2()
        fsHomeModel.getSportHomeData(showPlanItem)

        // Removing the old observers before observing again stops repeated onStart calls from
        // stacking duplicate observers.
        fsHomeModel.userInfo.removeObservers(viewLifecycleOwner)
        fsHomeModel.userInfo.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.nickname).text = it.nickname
            requireView().findViewById<TextView>(R.id.textView11).text = it.timeStr
            requireView().findViewById<TextView>(R.id.tv_count).text = it.times.toString()
            requireView().findViewById<ImageView>(R.id.iv_user_icon).loadCircle(it.image)
            // Interrupting ends the runnable's sleep, and join waits until run has exited before
            // the runnable is reused. mCurrentProgress is kept, so counting resumes from the shown
            // value toward the new target.
            mThread?.interrupt()
            mThread?.join()
            // The value goes through Float and is truncated, so 120.9 becomes 120. A null value
            // gives 0.
            target = it.todayCalories?.toFloat()?.toInt() ?: 0
            // Before onVisible there is no runnable yet. In that case only the target field is
            // stored and no thread starts.
            progressRunnable?.target = target
            progressRunnable?.let {
                mThread = Thread(it)
                mThread?.start()
            }
        }
        //今日计划
        fsHomeModel.todayLiveData.removeObservers(viewLifecycleOwner)
        fsHomeModel.todayLiveData.observe(viewLifecycleOwner) {
            setUpTodayPlanItem(it, false)
        }
        fsHomeModel.noTodayPlan.removeObservers(viewLifecycleOwner)
        // With no plan, an empty FSTodayPlanData is passed with noPlan set, which selects the
        // default background branch.
        fsHomeModel.noTodayPlan.observe(viewLifecycleOwner) {
            setUpTodayPlanItem(FSTodayPlanData(),true);
        }
        //风景视频
        fsHomeModel.sceneryListLiveData.removeObservers(viewLifecycleOwner)
        fsHomeModel.sceneryListLiveData.observe(viewLifecycleOwner) {
            // The layout manager and adapter are attached on every emission, not once.
            requireView().findViewById<RecyclerView>(R.id.rv_scenery).layoutManager = GridLayoutManager(requireContext(), 1)
            requireView().findViewById<RecyclerView>(R.id.rv_scenery).adapter = sceneryAdapter
            sceneryAdapter.setList(it)
            sceneryAdapter.notifyDataSetChanged()
            // An empty list hides both the section header and its list.
            requireView().findViewById<View>(R.id.ll_scenery)?.setGone(it.isEmpty())
            requireView().findViewById<RecyclerView>(R.id.rv_scenery)?.setGone(it.isEmpty())
        }
        sceneryAdapter.setOnItemClickListener { adapter, view, position ->
            val pos = position
            // The id is converted to Int and back to a string before navigating, with "1" passed
            // as the second argument.
            val id = (sceneryAdapter.data[pos] as FSVideoItemDetail).id?.toInt()
            id?.run {
                requireActivity().toVideoDetail(this.toString(), "1")
            }
        }
        //健身课程
        courseAdapter.setOnItemClickListener { adapter, view, position ->
            val pos = position
            // Items with a null id are skipped. A missing image is sent as an empty string.
            courseAdapter.data[pos]?.id?.let {
                val id = it.toInt()
                requireActivity().toWorkoutDetail(id.toString(), courseAdapter.data[pos]?.image ?: "")
            }
        }
        //热门路线
        mapRouteAdapter.setOnItemClickListener { adapter, view, position ->
            val pos = position
            val id = mapRouteAdapter.data[pos].id
            requireActivity().toRouteDetail(id.toString(), FSConstants.HotRouteType)
        }
        //热门路线
        fsHomeModel.mapRouteListLiveData.removeObservers(viewLifecycleOwner)
        fsHomeModel.mapRouteListLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<RecyclerView>(R.id.rv_map_route).layoutManager = GridLayoutManager(requireContext(), 1)
            requireView().findViewById<RecyclerView>(R.id.rv_map_route).adapter = mapRouteAdapter
            mapRouteAdapter.setList(it)
            mapRouteAdapter.notifyDataSetChanged()
            requireView().findViewById<View>(R.id.ll_map)?.setGone(it.isEmpty())
            requireView().findViewById<RecyclerView>(R.id.rv_map_route)?.setGone(it.isEmpty())
        }
        //推荐课程
        fsHomeModel.courseListLiveData.removeObservers(viewLifecycleOwner)
        fsHomeModel.courseListLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<RecyclerView>(R.id.rv_course).layoutManager = GridLayoutManager(requireContext(), 1)
            requireView().findViewById<RecyclerView>(R.id.rv_course).adapter = courseAdapter
            // Unlike the scenery and route observers, this one calls setList without
            // notifyDataSetChanged afterward.
            courseAdapter.setList(it)
            requireView().findViewById<View>(R.id.ll_course)?.setGone(it.isEmpty())
            requireView().findViewById<RecyclerView>(R.id.rv_course)?.setGone(it.isEmpty())
        }
        // The three mode tiles take modelItems at indices 0, 1 and 2, so modelItems needs at least
        // three entries.
        requireBinding<FragmentSportHomeNormalBinding> {
            itemFree = viewModel.modelItems[0]
            itemTarget = viewModel.modelItems[1]
            itemProgram = viewModel.modelItems[2]
            planTitle = getString(R.string.k_today_plan)
            planMoreClick = View.OnClickListener {
                // Navigation only happens once a today plan has loaded with a non-null pid.
                val value = fsHomeModel.todayLiveData.value
                value?.pid?.let { id ->
                    activity?.run {
                        toTodayPlanDetail(id.toString())
                    }
                }
            }
            makePlanClick = View.OnClickListener {
                activity?.run {
                    toCustomizeTraining()
                }
            }
            sceneryTitle = getString(R.string.k_scenery_video)
            sceneryMoreClick = View.OnClickListener {
                activity?.run {
                    // Only the last field, the scenery program type, is set. All the others are
                    // null.
                    toVideoList(FSAllProgramData(null,null,null,null,null,null,FSProgramType.SCENERY.type()))
                }
            }
            mapTitle = getString(R.string.populay_routes)
            mapMoreClick = View.OnClickListener {
                activity?.run {
                    toMapModel()
                }
            }
            courseTitle = getString(R.string.k_recommend)
            courseMoreClick = View.OnClickListener {
                (activity as MainActivity).toVideoCourse()
            }
        }
    }

    private fun setUpTodayPlanItem(todayPlan: FSTodayPlanData, noPlan: Boolean) {
        // With no plan, the default background is loaded and the status text is hidden. No click
        // listener or subtitle is set in this branch.
        if (noPlan) {
            requireView().findViewById<ImageView>(R.id.iv_bg).loadRadius(todayPlan.defaultBg, 25)
            requireView().findViewById<TextView>(R.id.tv_plan_status)?.setGone(true)
        } else {
            requireView().findViewById<TextView>(R.id.tv_plan_status)?.setVisible(true)
            requireView().findViewById<ImageView>(R.id.iv_bg).loadRadius(todayPlan.image, 25)
            // Each update sets a new click listener that opens the plan by its id.
            requireView().findViewById<ImageView>(R.id.iv_bg).click {
                requireActivity().toMyPlanDetail(todayPlan.id.toString())
            }
            // Present fields are joined in order. For example, distance 5, calories 300 and time
            // 30 give 5 plus the kilometers string, then ·300 plus kCal, then ·30 plus minutes.
            // Null fields add nothing.
            val subTitle = StringBuffer().apply {
                todayPlan?.run {
                    distance?.let {
                        this@apply.append("$it${getString(R.string.kilometers)}")
                    }
                    calories?.run {
                        this@apply.append("·$this${this@HomeSportFragment.getString(R.string.kCal)}")
                    }
                    time?.run {
                        this@apply.append("·${this}${this@HomeSportFragment.getString(R.string.minutes)}")
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tv_sub_title).text = subTitle.toString()
        }
        requireBinding<FragmentSportHomeNormalBinding> {
            // itemPlan is bound after both branches, so the layout receives the plan whether or
            // not one exists.
            itemPlan = todayPlan
        }
    }

    override fun bindLayoutID(): Int = R.layout.fragment_sport_home_normal

    override fun onVisible(initialVisible: Boolean) {
        super.onVisible(initialVisible)
        // Registration happens on every visible call and is matched by unregister in onInvisible.
        EventBus.getDefault().register(this)
        // Each visible call builds a new runnable starting at progress 0 with the current target,
        // so the ring animates again from zero.
        progressRunnable =
            ProgressRunable(
                requireView().findViewById<FSCompletedView>(R.id.fs_completed_view),
                target,
                requireContext()
            )
        mThread = Thread(progressRunnable)
        mThread?.start()
        // Progress values published by completedCountChange come back through this callback and
        // are applied to the completed view.
        requireContext().registerCompletedCount {
            requireView().findViewById<FSCompletedView>(R.id.fs_completed_view).setProgress(it)
        }
        pageVisible = true
    }

    override fun onInvisible() {
        super.onInvisible()
        EventBus.getDefault().unregister(this)
        // Interrupting makes the runnable's sleep throw, which ends its loop.
        mThread?.interrupt()
        pageVisible = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: EventMessage) {
        // Type 1 clears the connected device and the device-choice flag. It also dismisses the
        // device list popup if it is showing; runCatching absorbs any error from the dismiss.
        if (message.type == 1) {
            isChooseDevices = false
            FSBlueManager.getInstance().connBlueDevice = null
            (activity as MainActivity?)?.apply {
                if (deviceListPop != null) {
                    kotlin.runCatching {
                        if (deviceListPop!!.isShow)
                            deviceListPop!!.dismiss()
                    }
                }
            }
        }

    }

    /**
     * Counts mCurrentProgress up toward target on a background thread, publishing every step
     * through completedCountChange.
     */
    class ProgressRunable(completedView: FSCompletedView, target: Int, context: Context) :
        Runnable {
        private var completedView: FSCompletedView
        public var target: Int = 0
        var mCurrentProgress = 0
        var context: Context? = null

        init {
            this.completedView = completedView
            this.target = target
            this.context = context
        }

        override fun run() {
            // With a zero target the current progress is published once. The loop then ends at
            // once, because progress starts at 0, only grows, and so is never below zero.
            if (this.target == 0) {
                this.context?.run {
                    completedCountChange(mCurrentProgress)
                }
            }
            while (true) {
                if (mCurrentProgress < this.target) {
                    // Starting from 0, the count climbs by 1 up to 201, by 10 up to 401, by 50 up
                    // to 801, then by 100. This speeds the count up as it grows.
                    if (mCurrentProgress in 801..Int.MAX_VALUE) {
                        mCurrentProgress += 100
                    } else if (mCurrentProgress in 400..800) {
                        mCurrentProgress += 50
                    } else if (mCurrentProgress in 201..399) {
                        mCurrentProgress += 10
                    } else {
                        mCurrentProgress++
                    }
                    this.context?.run {
                        completedCountChange(mCurrentProgress)

                    }
                    try {
                        // Targets above 2000 sleep 4 ms per step. Otherwise the delay is 2000 /
                        // target in integer division, e.g. target 100 gives 20 ms and target 500
                        // gives 4 ms.
                        if (this.target > 2000) {
                            Thread.sleep((4).toLong())
                        } else {
                            Thread.sleep((2000 / target).toLong())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        break
                    }
                } else {
                    break
                }
            }
        }
    }


}
