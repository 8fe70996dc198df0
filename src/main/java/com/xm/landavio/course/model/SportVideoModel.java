/*
 * Holds the state of a video workout screen driven by a fitness machine connected over Bluetooth.
 * Notifications arrive in dataListener, are parsed as treadmill or bike data depending on the
 * device type, and are posted to LiveData that the screen observes. In mode 1 the parsed speed
 * also selects the video's play speed. The screen should call setDevice, setupVideo and
 * setProgressBar before startSession and play, because the listeners use those fields without null
 * checks. Control requests go back through the DeviceCommander built in startSession, and
 * onCleared turns the notifications off again.
 */
package com.xm.landavio.course.model;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.BleClient;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import app.ble.device.DeviceCommander;
import app.ble.device.DeviceInfo;
import app.ble.device.DeviceManager;
import app.sport.data.SportData;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;

public class SportVideoModel extends AndroidViewModel {
  public int maxSlope;
  public int maxResistance;
  public MutableLiveData<Boolean> stateLiveData;
  public MutableLiveData<BicycleSportDataBean> bicycleDataLiveData;
  public MutableLiveData<RunningSportDataBean> runningDataLiveData;
  public PLVideoView videoView;
  public int mode;
  public ProgressBar progressBar;
  public DeviceInfo device;
  public DeviceCommander dataSession;
  private BleClient<BleDevice> sessionClient;
  /**
   * Field initializers run after the AndroidViewModel constructor has stored the application, so
   * getApplication() already works here; the bike parser, by contrast, is created lazily in
   * getBicycleUtils.
   */
  public TreadmillDataUtils treadmillUtils = TreadmillDataUtils.getInstance(this.getApplication().getBaseContext());
  public BicycleDataUtils bicycleUtils;
  public MutableLiveData<SportData> sportDataLiveData;
  // -20 means the type is taken from the latest sport data
  public int deviceType = -20;
  /**
   * Chooses the parser through getDeviceType2(), so before startSession sets the type, a sport
   * value must already have been posted.
   */
  public BleNotifyCallback<BleDevice> dataListener = new BleNotifyCallback<BleDevice>() {
    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
      // Types 0 and 5 are treadmills, all other types are handled as bikes
      if (SportVideoModel.this.getDeviceType2() == 0 || SportVideoModel.this.getDeviceType2() == 5) {
        RunningSportDataBean data = SportVideoModel.this.treadmillUtils.processReadData(characteristic.getValue(), characteristic.getValue().length);
        if (data != null) {
          SportVideoModel.this.maxSlope = data.getMaxSlope();
          // The device id takes the type reported by the machine, and only then is the bean's type
          // overwritten with the model's own type, so observers see the type the session was
          // started with.
          SportVideoModel.this.device.setDeviceId(data.getDeviceType() + "");
          data.setDeviceType(SportVideoModel.this.getDeviceType2());
          // postRunningData goes through getRunningDataLiveData, which may first queue the older
          // sport value; LiveData keeps only the last pending post, so this bean is what observers
          // get.
          SportVideoModel.this.postSportData(data);
          SportVideoModel.this.postRunningData(data);
          // Play speed is encoded as (numerator << 16) | denominator
          if (data.getTime() > 0 && SportVideoModel.this.mode == 1) {
            if (data.getSpeed() > 10 && data.getSpeed() < 20) {
              SportVideoModel.this.videoView.setPlaySpeed(524298);
            } else if (data.getSpeed() >= 20 && data.getSpeed() < 30) {
              SportVideoModel.this.videoView.setPlaySpeed(655372);
            } else if (data.getSpeed() >= 30 && data.getSpeed() < 50) {
              SportVideoModel.this.videoView.setPlaySpeed(196610);
            } else if (data.getSpeed() >= 50 && data.getSpeed() < 90) {
              SportVideoModel.this.videoView.setPlaySpeed(589829);
            } else if (data.getSpeed() >= 90 && data.getSpeed() < 140) {
              SportVideoModel.this.videoView.setPlaySpeed(262146);
            } else if (data.getSpeed() >= 140) {
              SportVideoModel.this.videoView.setPlaySpeed(327682);
            } else {
              SportVideoModel.this.videoView.setPlaySpeed(65538);
            }
          }
        }
      } else if (SportVideoModel.this.getBicycleUtils() != null) {
        // Every type other than 0 and 5 is parsed as bike data, and only when the bike parser
        // could be obtained.
        BicycleSportDataBean data = SportVideoModel.this.getBicycleUtils().processReadData(characteristic.getValue(), characteristic.getValue().length);
        if (data != null) {
          SportVideoModel.this.maxSlope = data.getMaxSlope();
          SportVideoModel.this.maxResistance = data.getMaxResistance();
          SportVideoModel.this.device.setDeviceId(data.getDeviceType() + "");
          data.setDeviceType(SportVideoModel.this.getDeviceType2());
          SportVideoModel.this.postSportData(data);
          SportVideoModel.this.postBicycleData(data);
          // These bands match the treadmill branch except that the limit 90 becomes 80, so a bike
          // at speed 85 gets the band a treadmill only reaches from 90 upward.
          if (data.getTime() > 0 && data.getTime() > 0 && SportVideoModel.this.mode == 1) {
            if (data.getSpeed() > 10 && data.getSpeed() < 20) {
              SportVideoModel.this.videoView.setPlaySpeed(524298);
            } else if (data.getSpeed() >= 20 && data.getSpeed() < 30) {
              SportVideoModel.this.videoView.setPlaySpeed(655372);
            } else if (data.getSpeed() >= 30 && data.getSpeed() < 50) {
              SportVideoModel.this.videoView.setPlaySpeed(196610);
            } else if (data.getSpeed() >= 50 && data.getSpeed() < 80) {
              SportVideoModel.this.videoView.setPlaySpeed(589829);
            } else if (data.getSpeed() >= 80 && data.getSpeed() < 140) {
              SportVideoModel.this.videoView.setPlaySpeed(262146);
            } else if (data.getSpeed() >= 140) {
              SportVideoModel.this.videoView.setPlaySpeed(327682);
            } else {
              SportVideoModel.this.videoView.setPlaySpeed(65538);
            }
          }
        }
      }

    }

    @Override
    public void onNotifySuccess(BleDevice device) {
      super.onNotifySuccess(device);
    }
  };
  public PLOnInfoListener infoListener = new PLOnInfoListener() {
    @Override
    public void onInfo(int i, int i1) {
      // Every info event, whatever its codes, refreshes the progress bar in whole seconds; a
      // position of 95,500 ms and a duration of 600,000 ms give a progress of 95 out of 600.
      int currentPosition = (int)(SportVideoModel.this.videoView.getCurrentPosition() / 1000L);
      int duration = (int)(SportVideoModel.this.videoView.getDuration() / 1000L);
      SportVideoModel.this.progressBar.setMax(duration);
      SportVideoModel.this.progressBar.setProgress(currentPosition);
    }
  };
  public PLOnErrorListener errorListener = new PLOnErrorListener() {
    @Override
    public boolean onError(int i) {
      // Returns false only for error code -3 and true for every other code.
      return i != -3;
    }
  };
  public PLOnCompletionListener completionListener = new PLOnCompletionListener() {
    @Override
    public void onCompletion() {
      // Completion is reported through the state LiveData, which starts at false.
      SportVideoModel.this.setFinished(true);
    }
  };

  public SportVideoModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Lazily creates the bike LiveData and, when a sport value exists and the type is not 0 or 5,
   * reposts that value cast to the bike bean. postValue is asynchronous, so getValue() right after
   * this call can still return the previous bean.
   */
  public MutableLiveData<BicycleSportDataBean> getBicycleData() {
    if (this.bicycleDataLiveData == null) {
      this.bicycleDataLiveData = new MediatorLiveData<>();
    }

    if (this.getSportDataLiveData().getValue() != null && this.getDeviceType2() != 0 && this.getDeviceType2() != 5) {
      BicycleSportDataBean data = (BicycleSportDataBean) this.getSportDataLiveData().getValue();
      this.bicycleDataLiveData.postValue(data);
    }

    return this.bicycleDataLiveData;
  }

  /**
   * Mirror of getBicycleData for types 0 and 5, casting the current sport value to the running
   * bean.
   */
  public MutableLiveData<RunningSportDataBean> getRunningDataLiveData() {
    if (this.runningDataLiveData == null) {
      this.runningDataLiveData = new MediatorLiveData<>();
    }

    if (this.getSportDataLiveData().getValue() != null && (getDeviceType2() == 0 || getDeviceType2() == 5)) {
      RunningSportDataBean data = (RunningSportDataBean) this.getSportDataLiveData().getValue();
      this.runningDataLiveData.postValue(data);
    }

    return this.runningDataLiveData;
  }

  /**
   * Returns the type passed to startSession, or, while the field is still -20, the type of the
   * current sport value, which must already have been delivered because it is read without a null
   * check.
   */
  public final int getDeviceType2() {
    return this.deviceType != -20 ? this.deviceType : this.getSportDataLiveData().getValue().getDeviceType();
  }

  /**
   * getBicycleData may queue the current sport value first; this later post replaces it as the
   * pending value.
   */
  public void postBicycleData(BicycleSportDataBean data) {
    this.getBicycleData().postValue(data);
  }

  public void setProgressBar(ProgressBar maxProgressBar) {
    this.progressBar = maxProgressBar;
  }

  /**
   * Stores the mode that dataListener checks and attaches the three player listeners; it must run
   * before play(), which uses videoView directly.
   */
  public void setupVideo(PLVideoView videoView, String playUrl, int currentMode) {
    this.mode = currentMode;
    this.videoView = videoView;
    videoView.setOnCompletionListener(this.completionListener);
    videoView.setOnErrorListener(this.errorListener);
    videoView.setOnInfoListener(this.infoListener);
    videoView.setDisplayAspectRatio(1);
    videoView.setFitsSystemWindows(true);
    videoView.setKeepScreenOn(true);
    videoView.setVideoPath(playUrl);
  }

  public void play() {
    this.videoView.start();
  }

  public void startSession(BleClient<BleDevice> client, int deviceType) {
    // The type is stored first so that the getDeviceType2 calls below and in later notifications
    // use it instead of the sport data.
    this.deviceType = deviceType;
    this.sessionClient = client;
    // setDevice must have run first, since the device's BLE handle is read here; notifications
    // then flow into dataListener.
    client.setNotify(this.device.getBleDevice(), true, this.dataListener);
    if (this.getDeviceType2() == 0 || this.getDeviceType2() == 5) {
      this.treadmillUtils.setSendOrder(this.device);
    }

    // The commander is built with the manager's current device type, not with the deviceType
    // argument.
    this.dataSession = new DeviceCommander(this.device.getBleDevice(), DeviceManager.getInstance().getCurrentDeviceType());
    this.dataSession.initDevice();
  }

  public void setDataSession(DeviceCommander dataSession) {
    this.dataSession = dataSession;
  }

  public void setDevice(DeviceInfo device) {
    // A null argument falls back to the manager's current device.
    if (device != null) {
      this.device = device;
    } else {
      this.device = DeviceManager.getInstance().getCurrentDevice();
    }

  }

  public void sendBicycleControl(int type, int value) {
    // Uses the last delivered bike bean; nothing is sent when there is none or when value falls
    // outside its slope range, whose ends are both allowed.
    BicycleSportDataBean data = this.getBicycleData().getValue();
    if (data != null && value >= data.getMinSlope() && value <= data.getMaxSlope()) {
      this.dataSession.sendParamsForType(this.getDeviceType2() + "", type, value);
    }

  }

  public void sendRunningControl(String valueStr, int incline) {
    // The text is scaled by ten before the range check, so "5.5" becomes 55 and must lie within
    // the bean's min and max speed; non-numeric text makes Float.valueOf throw
    // NumberFormatException.
    float value = Float.valueOf(valueStr) * 10.0F;
    RunningSportDataBean data = this.getRunningDataLiveData().getValue();
    if (data != null && value >= data.getMinSpeed() && value <= data.getMaxSpeed()) {
      this.dataSession.sendParamsForType(this.getDeviceType2() + "", (int)value, incline);
    }

  }

  public MutableLiveData<Boolean> getStateLiveData() {
    // Created on first use, with false queued as its first value.
    if (this.stateLiveData == null) {
      this.stateLiveData = new MutableLiveData<>();
      this.stateLiveData.postValue(false);
    }

    return this.stateLiveData;
  }

  public MutableLiveData<SportData> getSportDataLiveData() {
    if (this.sportDataLiveData == null) {
      this.sportDataLiveData = new MutableLiveData<>();
    }

    return this.sportDataLiveData;
  }

  /**
   * Pausing and turning off do nothing until a commander exists, either from startSession or from
   * setDataSession.
   */
  public void pauseSession() {
    if (this.dataSession != null) {
      this.dataSession.sendResetSequence();
    }

  }

  public void turnOff() {
    if (this.dataSession != null) {
      this.dataSession.sendStatusQuery();
    }

  }

  public BicycleDataUtils getBicycleUtils() {
    if (this.bicycleUtils == null) {
      this.bicycleUtils = BicycleDataUtils.getInstance(this.getApplication().getBaseContext());
    }

    return this.bicycleUtils;
  }

  public void postSportData(SportData sportData) {
    this.getSportDataLiveData().postValue(sportData);
  }

  public void postRunningData(RunningSportDataBean data) {
    this.getRunningDataLiveData().postValue(data);
  }

  public void setFinished(boolean isFinish) {
    this.getStateLiveData().postValue(isFinish);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Notifications are turned off with the same listener instance that startSession registered,
    // and the client reference is then dropped.
    if (this.sessionClient != null && this.device != null) {
      this.sessionClient.setNotify(this.device.getBleDevice(), false, this.dataListener);
      this.sessionClient = null;
    }
  }
}
