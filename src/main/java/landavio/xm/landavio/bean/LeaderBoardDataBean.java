package landavio.xm.landavio.bean;

/**
 * The leaderboard reply as this version's bindings name it: the same bean as the Java version's.
 */
public class LeaderBoardDataBean extends com.xm.landavio.rank.bean.LeaderBoardDataBean {
}
