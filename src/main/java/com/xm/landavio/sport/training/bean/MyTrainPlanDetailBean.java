/*
 * Mirrors the plan/getPlanList reply for one plan. DataBean holds the plan's header fields, its
 * progress as currentDay, currentState and currentMid, and the task list of TaskBean days; getters
 * only expose what the parser set.
 */
package com.xm.landavio.sport.training.bean;

import java.util.List;

/**
 * The reply of plan/getPlanList: one plan with its days (tasks), the day it is on and that day's state.
 */
public class MyTrainPlanDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * data is one object here, not a list, so callers check it for null rather than for size.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pid;
        private String title;
        private String image;
        private int level;
        private String week_day;
        private String start_time;
        private String end_time;
        /**
         * alldays is a separate count; nothing here keeps it equal to the size of task.
         */
        private int alldays;
        private int currentDay;
        private int currentState;
        /**
         * currentMid is a String, so it is compared as text, not as a number like pid.
         */
        private String currentMid;
        private List<TaskBean> task;

        public int getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getLevel() {
            return level;
        }

        public String getWeek_day() {
            return week_day;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getAlldays() {
            return alldays;
        }

        public int getCurrentDay() {
            return currentDay;
        }

        public int getCurrentState() {
            return currentState;
        }

        public String getCurrentMid() {
            return currentMid;
        }

        public List<TaskBean> getTask() {
            return task;
        }

        public static class TaskBean {
            /**
             * taskId is a String while the plan's pid is an int, so the two kinds of id are not
             * interchangeable.
             */
            private String taskId;
            private String title;
            private String date;
            /**
             * isTodayPlan is an int flag rather than a boolean, so callers test it against a
             * number.
             */
            private int isTodayPlan;
            private int state;
            private int time;
            private String distance;
            private int calories;

            public String getTaskId() {
                return taskId;
            }

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public int getIsTodayPlan() {
                return isTodayPlan;
            }

            public int getState() {
                return state;
            }

            public int getTime() {
                return time;
            }

            public String getDistance() {
                return distance;
            }

            public int getCalories() {
                return calories;
            }
        }
    }
}
