package app.fitness.core.ui.training;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.training.MyTrainingPlanDetailActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The plan sheet's cancel row: the sheet closes and nothing else happens.
 */
public class CancelPlanListener implements PromptButtonListener {
    public CancelPlanListener(MyTrainingPlanDetailActivity activity) {
    }

    @Override
    public void onClick(PromptButton button) {
    }
}
