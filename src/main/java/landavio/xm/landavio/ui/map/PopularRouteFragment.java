/*
 * Builds the popular route list screen. onCreateView inflates the binding and takes a
 * fragment-scoped PopularRouteViewModel. It hands the view model the activity, the list and the
 * refresh layout, binds it into the layout and returns the root view.
 */
package landavio.xm.landavio.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.xm.landavio.databinding.PopularRouteFragmentBinding;

import landavio.xm.landavio.model.maproute.PopularRouteViewModel;

public class PopularRouteFragment extends Fragment {

    public PopularRouteFragmentBinding binding;
    public PopularRouteViewModel viewModel;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PopularRouteFragmentBinding.inflate(inflater);

        viewModel = new ViewModelProvider(this).get(PopularRouteViewModel.class);
        viewModel.init(getActivity(), binding.recyclerView, binding.refreshLayout);
        binding.setVariable(4, viewModel);
        // Uses the view's lifecycle, not the fragment's, so layout observers stop when this view
        // is destroyed even while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

}
