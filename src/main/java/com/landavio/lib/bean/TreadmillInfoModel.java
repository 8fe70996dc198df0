/*
 * Holds one scanned device: its BluetoothDevice, decimal model string, serial string and latest
 * rssi, plus a name, image and factory that are filled in after the scan.
 */
package com.landavio.lib.bean;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public class TreadmillInfoModel implements Serializable {
 
	private static final long serialVersionUID = 7002516502770748480L;
	private BluetoothDevice device;  
	private String model;
	private String image;
	private String treadmillName;
	private String factory;
	private int rssi;// sinnal
	/**
	 * Defaults to the empty string rather than null until a serial is set.
	 */
	private String serial = "";
	
	public TreadmillInfoModel(BluetoothDevice device, String model, int rssi) {
		this.device = device;
		this.model = model;
		this.rssi = rssi;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public void setTreadmillName(String name) {
		this.treadmillName = name;
	}

	public String getFactory() {
		return factory;
	}
	public void setFactory(String factory) {
		this.factory = factory;
	}
	/**
	 * Falls back to the Bluetooth device's own name until a name is set.
	 */
	public String getTreadmillName() {
		if(treadmillName == null){
			return device.getName();
		}
		return treadmillName;
	}
	/**
	 * Writes the same field as setTreadmillName.
	 */
	public void setName(String name) {
		this.treadmillName = name;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public int getRssi() {
		return rssi;
	}
	public void setRssi(int rssi) {
		this.rssi = rssi;
	}
	public BluetoothDevice getDevice() {
		return device;
	}
	public void setDevice(BluetoothDevice device) {
		this.device = device;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String factoryIds) {
		this.model = factoryIds;
	}

}
