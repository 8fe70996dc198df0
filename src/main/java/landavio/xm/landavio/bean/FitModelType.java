/*
 * Lists workout modes and maps each one to a fixed integer code through getType.
 */
package landavio.xm.landavio.bean;

public enum FitModelType {
    FreeDom,
    Nature,
    Course,
    Program,
    Dimension3D,
    MapModel,
    Defined,
    TargetDistance,
    TargetTime,
    TargetCalories,
    TargetCount,

    ;

public FitModelType type;

FitModelType() {
}

/**
 * Codes follow declaration order starting at 1, FreeDom → 1 through TargetCount → 11, so each
 * equals ordinal() + 1. No current constant reaches the default of 12, and a null argument throws
 * NullPointerException at the switch. A new constant added without a case gets 12.
 */
public static int getType(FitModelType fitModelType){
   int type=0;
   switch (fitModelType){
       case FreeDom:
           type=1;
           break;
       case Nature:
           type=2;
           break;
       case Course:
           type=3;
           break;
       case Program:
           type=4;
           break;
       case Dimension3D:
           type=5;
           break;
       case MapModel:
           type=6;
           break;
       case Defined:
           type=7;
           break;
       case TargetDistance:
           type=8;
           break;
       case TargetTime:
           type=9;
           break;
       case TargetCalories:
           type=10;
           break;
       case TargetCount:
           type=11;
           break;
       default:
           type=12;
           break;

   }
   return  type;
}
}
