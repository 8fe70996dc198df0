/*
 * Lists the workout mode kinds and maps each one to a fixed integer code through the static
 * getType lookup; the constants themselves carry no data.
 */
package com.xm.landavio.common.bean;

public enum  FitModelType {
    //对人看的 模式类型
    FreeDom,
    Nature,
    Course,
    Program,

    Dimension3D,
    MapModel,
    Defined,
    TargetDistance,//综合目标-距离
    TargetTime,//综合目标-时间
    TargetCalories,//综合目标-卡路里
    TargetCount,//综合目标-次数

    ;

    private FitModelType type;


    /**
     * 对应上传给服务器的模式类型
     */
    public  static int getType(FitModelType type) {
        // 12 is returned only for a constant that has no case below. Every current constant has a
        // case, so a newly added constant would get 12 until its own case is written.
        int type_num = 12;

        // A null argument throws NullPointerException at this switch rather than falling back to
        // the default.
        switch (type){

            case FreeDom:
                type_num = 1;
                break;
            case Nature:
                type_num = 2;
                break;
            case Course:
                type_num = 3;
                break;
            case Program:
                type_num = 4;
                break;
            case Dimension3D:
                type_num = 5;
                break;
            case MapModel:
                type_num = 6;
                break;
            case Defined:
                type_num = 7;
                break;
            case TargetDistance:
                type_num = 8;
                break;
            case TargetTime:
                type_num = 9;
                break;
            case TargetCalories:
                type_num = 10;
                break;
            case TargetCount:
                type_num = 11;
                break;

        }
        return type_num;
    }




}
