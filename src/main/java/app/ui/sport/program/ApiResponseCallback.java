package app.ui.sport.program;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The finished program is recorded on the server; the screen carries on either way. */
public class ApiResponseCallback implements ResultCallback {
    public final ProgramSportActivity activity;

    public ApiResponseCallback(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
    }

    @Override
    public void onFailure(String message) {
    }
}
