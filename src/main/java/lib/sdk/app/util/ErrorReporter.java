package lib.sdk.app.util;

import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.FsApplication;

/**
 * Reports a known failure of a job to the analytics service.
 */
public class ErrorReporter {
    public enum ErrorType {
        BlueToothNotOpen
    }

    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(ErrorType type) {
        MobclickAgent.reportError(FsApplication.getAppContext(), type.name());
    }
}
