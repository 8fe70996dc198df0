/*
 * Base fragment for a six-column grid of workout values that subclasses fill through
 * createGraphItems. onCreateView inflates the layout and builds the adapter around that list.
 * onActivityCreated then fetches activity-scoped models and attaches observers that pass sport
 * data and data-page changes back to this fragment. Tapping either top area resets dataPage to its
 * first page and reposts it.
 */
package landavio.xm.landavio.ui.sport.indoorSport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.xm.landavio.databinding.FragmentIndoorDeviceGraphBinding;

import app.sport.data.SportData;
import shared.app.core.ui.sport.indoor.graph.SportDataObserver;
import shared.app.core.ui.sport.indoor.graph.DataPageObserver;
import shared.app.core.ui.sport.indoor.graph.GraphItemClickListener;

import landavio.xm.landavio.adapter.GridAdapter;
import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.model.base.BaseControlModel;

import java.util.List;

abstract public class IndoorDeviceGraphFragment extends Fragment {


    public IndoorSportDataModel dataModel;
    public BaseControlModel controlModel;


    /**
     * binding, adapter and graphItems are set in onCreateView and are null before it runs.
     */
    public FragmentIndoorDeviceGraphBinding binding;
    public GridAdapter adapter;
    public List<GraphItem> graphItems;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIndoorDeviceGraphBinding.inflateIndoorDeviceGraph(inflater);
        // The list is built before the adapter, so createGraphItems runs while adapter is still
        // null.
        graphItems = createGraphItems();
        adapter = new GridAdapter(graphItems);
        // The grid spans six columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        binding.cyIndoorGraph.setLayoutManager(layoutManager);
        binding.cyIndoorGraph.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to the activity shares these models with sibling fragments. The observers use
        // the fragment's view as lifecycle owner.
        controlModel = new ViewModelProvider(getActivity()).get(BaseControlModel.class);
        dataModel = new ViewModelProvider(getActivity()).get(IndoorSportDataModel.class);
        dataModel.getSportDataLiveData().observe(getViewLifecycleOwner(), new SportDataObserver(this));
        controlModel.getIndoorPageLiveData().observe(getViewLifecycleOwner(), new DataPageObserver(this));
        // Both top views share the same refresh handler.
        binding.llGraphTopUnit.setOnClickListener(this::onRefreshClick);
        binding.llGraphTopValue.setOnClickListener(this::onRefreshClick);
        // The adapter already exists here because onCreateView runs before onActivityCreated.
        adapter.setOnItemClickListener(new GraphItemClickListener(this));
    }

    /**
     * Subclass hook for incoming sport data.
     */
    abstract public void onDeviceDataReceived(SportData sportData);

    /**
     * Must be assigned before a top view is tapped, since onRefreshClick uses it directly.
     */
    public IndoorDataPage dataPage;

    /**
     * Resets the page to index 0 and posts the same object again, so indoor page observers receive
     * an update.
     */
    public final void onRefreshClick(View v) {
        dataPage.setPageIndex(0);
        controlModel.postIndoorPage(dataPage);
    }

    /**
     * Called once from onCreateView; the list it returns becomes graphItems and backs the adapter.
     */
    public abstract List<GraphItem> createGraphItems();




}
