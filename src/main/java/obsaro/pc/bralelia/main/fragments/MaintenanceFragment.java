/*
 * Shows a maintenance notice. It uses the message passed through newInstance or, when there is
 * none, the built-in maintenance_text string.
 */
package obsaro.pc.bralelia.main.fragments;

import android.os.Bundle;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.base.fragments.BaseFragment;
import obsaro.pc.bralelia.databinding.FragmentMaintenanceFramentBinding;

public class MaintenanceFragment extends BaseFragment {
    /**
     * Public and set only in onViewCreated, so it is null until the view exists.
     */
    public FragmentMaintenanceFramentBinding binding;

    public static MaintenanceFragment newInstance(String message) {
        MaintenanceFragment fragment = new MaintenanceFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_MESSAGE", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_maintenance_frament;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is fetched here, after the base class has created the view, rather than in
        // onCreateView.
        binding = (FragmentMaintenanceFramentBinding) getSuperbinding();
        // A null message covers both missing arguments and a stored null, so newInstance(null)
        // shows the default text.
        String message = getArguments() != null ? getArguments().getString("EXTRA_MESSAGE") : null;

        if (message != null ) {
            binding.maintenanceText.setText(message);
        } else {
            binding.maintenanceText.setText(getString(R.string.maintenance_text));
        }
    }
}
