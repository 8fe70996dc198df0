/*
 * Builds the popular-routes screen of map mode: setupList gives a PopularRouteViewModel, kept per
 * fragment by ViewModelProvider, the host activity and the list and refresh views, and the binding
 * then receives that view model.
 */
package com.xm.landavio.sport.mapmode.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.xm.landavio.databinding.FragmentPopularRouteBinding;
import com.xm.landavio.sport.mapmode.model.PopularRouteViewModel;

/** Map mode's popular routes: a row opens the route's detail. */
public class PopularRouteFragment extends Fragment {
    public FragmentPopularRouteBinding binding;
    public PopularRouteViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflate(inflater) passes no parent, so the root view comes back unattached, as
        // onCreateView has to return it.
        binding = FragmentPopularRouteBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(PopularRouteViewModel.class);
        viewModel.setupList(getActivity(), binding.swipeRecyclerView, binding.smartRefreshLayout);
        binding.setVariable(24, viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
