/*
 * Inflates the route list with data binding and gets a MyRouteViewModel scoped to this fragment.
 * It hands that model the host activity, the recycler view and the refresh layout, then binds the
 * model to the layout.
 */
package landavio.xm.landavio.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.xm.landavio.databinding.MyRouteFragmentBinding;

import landavio.xm.landavio.model.maproute.MyRouteViewModel;

public class MyRouteFragment extends Fragment {

    public MyRouteFragmentBinding binding;

    public MyRouteViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = MyRouteFragmentBinding.inflate(inflater);
        viewModel = ViewModelProviders.of(this).get(MyRouteViewModel.class);
        viewModel.init(getActivity(), binding.recyclerView, binding.refreshLayout);
        binding.setVariable(14, viewModel);
        // Uses the view's lifecycle, so bound LiveData stops updating once the view is destroyed,
        // even while the fragment itself is kept.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }
}
