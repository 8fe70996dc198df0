package app.fitness.core.ui.training;

import i.a.a.c_2;

import landavio.xm.landavio.ui.training.MyTrainingPlanDetailActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The plan sheet's cancel row: the sheet closes and nothing else happens.
 */
public class CancelPlanListener implements PromptButtonListener {
    public CancelPlanListener(MyTrainingPlanDetailActivity activity) {
    }

    @Override
    public void onClick(c_2 button) {
    }
}
