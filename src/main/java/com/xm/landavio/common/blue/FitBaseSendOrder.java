/*
 * Base class whose public, mutable CMDLists holds commands that subclasses append.
 */
package com.xm.landavio.common.blue;

import com.xm.landavio.common.bean.blue.FitBlueCMD;

import java.util.ArrayList;
import java.util.List;

public class FitBaseSendOrder {
    public List<FitBlueCMD> CMDLists = new ArrayList<>();
}
