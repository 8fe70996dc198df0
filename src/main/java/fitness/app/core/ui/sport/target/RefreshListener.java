package fitness.app.core.ui.sport.target;

import b.l.a.a.a.j;
import b.l.a.a.e.b_2;
import landavio.xm.landavio.ui.sport.targetsSport.SportProgramActivity;

/** Scrolled to the end: the next page of programs is loaded. */
public class RefreshListener implements b_2 {
    public final SportProgramActivity activity;

    public RefreshListener(SportProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(j refreshLayout) {
        activity.page++;
        activity.loadPrograms();
    }
}
