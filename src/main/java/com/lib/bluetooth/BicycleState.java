/*
 * Assigns the protocol fields inherited from State with the bicycle family's codes: command groups
 * 0x41–0x44, their sub-codes, and workout modes 0–6. BlueToothSendData builds payloads from these
 * fields; for example, SYS_CONTROL followed by CONTROL_START gives {0x44, 0x01}.
 */
package com.lib.bluetooth;

public class BicycleState extends State {
		
	public BicycleState(){
		SYS_INFO		=	0x41;
		SYS_STATUS		= 	0x42;
		SYS_DATA		=	0x43;
		SYS_CONTROL		=	0x44;
		
		INFO_MODEL		=	0x01;
		INFO_DATE		=	0x04;
		INFO_SPEED		=	0x05;
		INFO_INCLINE	=	0x02;
		INFO_TOTAL		=	0x03;
		
		STATUS_NORMAL	=	0X00;
		STATUS_END		=	0X0E;
		STATUS_START	=	0X01;
		STATUS_RUNNING	=	0X02;
		STATUS_STOP		=	0X04;
		STATUS_ERROR	=	0X15;
		STATUS_SAFETY	=	0X06;
		STATUS_STUDY	=	0X07;
		
		CONTROL_USER	=	0X0A;
		CONTROL_START	=	0X01;
		CONTROL_RUN		=	0X02;
		CONTROL_STOP 	=	0X04;
		CONTROL_SPEED	=	0X06;
		CONTROL_INCLINE	=	0X05;

		// 当前状态 是哪个模式的
		SYS_MODE_NORMAL = 0;
		SYS_MODE_TIMER = 1;
		SYS_MODE_DISTANCE = 2;
		SYS_MODE_CALORIE = 3;
		SYS_MODE_STEPS = 4;
		SYS_MODE_PROGRAMS = 5;
		SYS_MODE_MATCH = 6;
		
		DATA_SPORT		=	0x01;
		DATA_INFO		=	0x02;
		// Shares the value 0x02 with DATA_INFO.
		DATA_SPEED		=	0x02;
		DATA_INCLINE	=	0x03;
		DATA_CACHECACHE	=	0x04;

	}
}
