/*
 * Builds the screen of the user's own map-mode routes: a MyRouteViewModel kept per fragment by
 * ViewModelProvider gets the host activity and the list and refresh views through initList, and is
 * then handed to the layout's binding.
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

import com.xm.landavio.databinding.FragmentMyRouteBinding;
import com.xm.landavio.sport.mapmode.model.MyRouteViewModel;

/** Map mode's own routes: a row opens the route's detail, a swipe deletes it. */
public class MyRouteFragment extends Fragment {
    public FragmentMyRouteBinding binding;
    public MyRouteViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyRouteBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(MyRouteViewModel.class);
        viewModel.initList(getActivity(), binding.swipeRecyclerView, binding.smartRefreshLayout);
        binding.setVariable(12, viewModel);
        // Tying the binding to the view's lifecycle stops LiveData updates once the view is
        // destroyed, even while the fragment itself lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
