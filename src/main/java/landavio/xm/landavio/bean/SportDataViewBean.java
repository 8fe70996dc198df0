package landavio.xm.landavio.bean;

/** The indoor view model's view of its data; no screen fills it. */
public class SportDataViewBean {
}
