/*
 * Shows a ranking screen with a day/week/month tab row, a device-type picker in a bottom list, a
 * three-slot podium, a list for the remaining entries and a row for the current user. onCreated
 * gathers the views into index-aligned lists, calls rankType, wires the clicks and starts
 * observeData. A tab click or picker choice updates dateType or deviceType and calls userRank,
 * which opens a loading popup and requests a ranking. The rankLiveUser observer dismisses that
 * popup and fills the podium, the list and the user row. The picker opens only after rankLiveType
 * has produced titles, and a choice applies only after rankLivePosition has produced its list.
 */
package com.xm.landavio.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.dev.loadCircle
import androids.indira.ktx.converter.Converters
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.toStoreString
import androids.indira.ktx.ext.visible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.xm.landavio.R
import com.xm.landavio.adapter.RankUserAdapter
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.rank.FSRankModel

class RankHomeFragment : FSBaseFragment<FSRankModel>() {

    private val mAdapter by lazy {
        RankUserAdapter()
    }

    override fun bindLayoutID(): Int {
        return R.layout.fragment_rank
    }
    /**
     * Holds the popup opened by userRank so the rankLiveUser observer can dismiss it when a
     * ranking arrives. It stays null until the first request.
     */
    private var loadingPopView:LoadingPopupView? = null
    /**
     * These four lists are filled in onCreated in a fixed order, so one index always means one tab
     * (0 day, 1 week, 2 month) or one podium slot (0 first, 1 second, 2 third). They must be
     * filled before dateIndexClick or the observers index into them.
     */
    private val topDateTextViews = ArrayList<TextView>()
    private val imageViews = ArrayList<ImageView>()
    private val tvNameViews = ArrayList<TextView>()
    private val tvDistanceViews = ArrayList<TextView>()
    /**
     * dateType and deviceType together form the current query and are both sent on every request,
     * so changing one keeps the other. dateType is the tab index plus one, so the week tab (index
     * 1) gives "2".
     */
    private var dateType ="1"
    private var deviceType ="0"
    /**
     * Sizes the spacer view to the status bar height and shows it, which keeps the content below
     * the status bar.
     */
    override fun doContentViewed() {
        requireView().findViewById<View>(R.id.top_sport).apply {
            layoutParams.height = statusBarHeight()
            visible()
        }

    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {

        topDateTextViews.addAll(arrayListOf(
            requireView().findViewById(R.id.tv_day),
            requireView().findViewById(R.id.tv_week),
            requireView().findViewById(R.id.tv_month)
        ))

        imageViews.addAll(arrayListOf(
            requireView().findViewById(R.id.iv_first),
            requireView().findViewById(R.id.iv_second),
            requireView().findViewById(R.id.iv_third)
        ))
        tvNameViews.addAll(arrayListOf(
            requireView().findViewById(R.id.tv_first),
            requireView().findViewById(R.id.tv_second),
            requireView().findViewById(R.id.tv_third)
        ))

        tvDistanceViews.addAll(arrayListOf(
            requireView().findViewById(R.id.tv_distance_first),
            requireView().findViewById(R.id.tv_distance_second),
            requireView().findViewById(R.id.tv_distance_third)
        ))

       viewModel.rankType()

        topDateTextViews.forEach {
            // The three tab views are distinct, so indexOf gives each tab its own position,
            // captured in its click handler.
            val index = topDateTextViews.indexOf(it)
            it.click {
                dateIndexClick(index)
            }
        }

        requireView().findViewById<View>(R.id.tv_rank_type).click {
            showPopWindow()
        }

        imageViews.forEach {
            // Shows the placeholder avatar on every podium slot until a ranking loads.
            it.loadCircle(R.mipmap.head_icon)
        }

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            // A span count of 1 makes the grid a plain single-column list.
            this.layoutManager = GridLayoutManager(requireContext(),1)
            this.adapter = mAdapter
        }
        observeData()
    }

    /**
     * deviceTitles and typeList are index-aligned: bottom-list position p shows deviceTitles[p]
     * and selects typeList[p]. Both stay null until their observers fire.
     */
    private var deviceTitles:Array<String>? = null
    private var typeList:List<Int>? = null
    private fun observeData(){

        viewModel.rankLiveType.observe(viewLifecycleOwner){
            if(it == null){
                return@observe
            }
           // Each Int is a string resource id, resolved here to its displayed title.
           deviceTitles = it.map { deviceType ->
                requireContext().getString(deviceType)
            }.toTypedArray()
        }
        viewModel.rankLivePosition.observe(viewLifecycleOwner){
            if(it == null){
                return@observe
            }
            typeList = it
        }

        viewModel.rankLiveUser.observe(viewLifecycleOwner){
            if(it==null)
                return@observe
            // A null value returns above, before this line, so the loading popup stays open in
            // that case.
            loadingPopView?.dismiss()
            it.userRank?.forEach { information->
                if(information==null)
                return@forEach
                // Rank numbers are 1-based from list position, so the first entry gets 1.
                information.index = it.userRank.indexOf(information)+1
            }

            it.userRank?.let {

                // All three podium slots are hidden first; those the ranking fills are shown again
                // below, so a shorter ranking keeps no names from the previous one.
                repeat(3){
                    imageViews[it]?.setVisible(false)
                    tvNameViews[it]?.setVisible(false)
                    tvDistanceViews[it]?.setVisible(false)
                }
                if(it.isEmpty()){
                    requireView().findViewById<View>(R.id.tv_no_data).setVisible(true)
                    mAdapter.setList(it)
                    mAdapter.notifyDataSetChanged()
                }else{
                    requireView().findViewById<View>(R.id.tv_no_data).setVisible(false)
                    // The podium already shows the top three, so the list starts at the fourth
                    // entry. A ranking of two entries gives an empty list and two filled podium
                    // slots.
                    mAdapter.setList(it.drop(3))
                    mAdapter.notifyDataSetChanged()
                    it.forEach { information->
                        val index = it.indexOf(information)

                        if(index<3){
                            imageViews[index]?.apply {
                                this.setVisible(true)
                                loadCircle(information.image)
                            }
                            tvNameViews[index]?.apply {
                                setVisible(true)
                                text = information.nickname
                            }
                            tvDistanceViews[index]?.apply {
                                setVisible(true)
                                // The value is shown with a km suffix, for example 12.5 becomes
                                // "12.5 km".
                                text = "${information.value} km"
                            }
                        }
                    }

                }

            }
            it.my?.apply {

                view?.findViewById<View>(R.id.rank_me)?.apply {
                    val tvsrial = this.findViewById<TextView>(R.id.tv_serial)
                    tvsrial.setVisible(false)
                    number?.let{ number->
                        if(number>100){
                            findViewById<TextView>(R.id.tv_rank).text = "100+"
                        }else{
                            findViewById<TextView>(R.id.tv_rank).text = number.toString()
                        }
                    }

                    findViewById<TextView>(R.id.tv_name).text = nickname
                    findViewById<TextView>(R.id.tv_rank).setVisible(true)
                    findViewById<TextView>(R.id.tv_distance).text = value.toString()
                    var para = findViewById<TextView>(R.id.tv_list_unit).layoutParams as LinearLayout.LayoutParams
                    // LayoutParams margins are in pixels, so this is 30 px, not 30 dp.
                    para.rightMargin = 30
                    findViewById<TextView>(R.id.tv_list_unit).layoutParams = para
                    findViewById<ImageView>(R.id.iv_icon)?.loadCircle(image)
                }
            }

            // When the ranking has no entry for the user, the row falls back to the profile stored
            // under "userdata", parsed into FSUserInformation. The rank shows "--" and the
            // distance is blank. runCatching turns a parse failure into null, which leaves the row
            // unchanged.
            if(it.my == null){
                Converters.Json().let {
                    val userData = "userdata".toStoreString()
                    runCatching {
                        it.jsonToObject(
                            userData,
                            FSUserInformation::class.java
                        )
                    }.getOrNull()?.let { developData ->

                        view?.findViewById<View>(R.id.rank_me)?.apply {
                            var para = findViewById<TextView>(R.id.tv_list_unit).layoutParams as LinearLayout.LayoutParams
                            para.rightMargin = 30
                            findViewById<TextView>(R.id.tv_list_unit).layoutParams = para
                            val tvsrial = this.findViewById<TextView>(R.id.tv_serial)
                            tvsrial.setVisible(false)
                            findViewById<TextView>(R.id.tv_rank).text = "--"
                            findViewById<TextView>(R.id.tv_name).text = developData.nickname
                            findViewById<TextView>(R.id.tv_rank).setVisible(true)
                            findViewById<TextView>(R.id.tv_distance).text = ""
                            findViewById<ImageView>(R.id.iv_icon)?.loadCircle(developData.image)
                        }

                    }
                }
            }

        }

    }
    private fun dateIndexClick(index:Int){
        // Maps the tab index to the date code sent with the request and stores it for later picker
        // choices.
        dateType = (index+1).toString()
        userRank(deviceType,dateType)
        // The selected tab gets a rounded white background and red text. The other tabs get a
        // transparent background (color 0) and white text.
        val color = Color.parseColor("#EE3040")
        topDateTextViews.forEach {
            if(index==topDateTextViews.indexOf(it)){
                it.background = requireContext().getDrawable(R.drawable.white_radius_shape_25)
                it.setTextColor(color)
            }else{
                it.setBackgroundColor(0)
                it.setTextColor(Color.WHITE)
            }
        }
    }

    private fun userRank(type:String,rankType:String){//type设备类型，rankType日周月
        requireContext().asLoading(getString(R.string.loading)){
            loadingPopView = this
            // Only type and rankType vary between requests; "0" and "1" are sent unchanged every
            // time.
            viewModel.getUserRank(type,"0",rankType,"1")

        }

    }

    private fun showPopWindow(){
        // While deviceTitles is null, the click does nothing and no picker appears.
        deviceTitles?.let{ titles->
            XPopup.Builder(requireContext())
                .asBottomList(getString(R.string.k_all_type),titles) { position, text ->
                    typeList?.let {
                        // The chosen position indexes typeList, so typeList must be at least as
                        // long as the titles. If typeList is still null, the choice is ignored and
                        // no request is made.
                        deviceType = it[position].toString()
                        requireView().findViewById<TextView>(R.id.tv_rank_type).text = titles[position]
                        userRank(deviceType,dateType)

                    }

                }.show()
        }

    }

}
