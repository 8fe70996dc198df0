/*
 * Builds outgoing command frames and checks incoming ones against the shared frame layout.
 * getRealData puts the 0x02 head in front of the payload, then getXor adds an XOR checksum and the
 * 0x03 tail. Setting CMDs or currentCMDS sets tryCount back to zero, so retries start again for
 * each new command.
 */
package com.xm.blue.device

import com.xm.blue.parse.FSBlueDevice
import kotlin.experimental.xor

abstract class FSBaseDevice constructor(var blue: FSBlueDevice) {

    /**
     * 字符串示例：
     *  head(1B) + CMD_0(1B) +[CMD_1 (1B) + ...+ CMD_n (1B)] + DATA(1B) + XOR(1B) + tail(1B)
     */

    /**
     *  上位机控制数据
     */
    var SYS_CONTROL: Byte = 0x53// 控制：需要按照以下【示例命令】组包
    var CONTROL_START: Byte = 0x01 // 启动
    var CMDs: List<ByteArray> = ArrayList()
        set (value) {
            tryCount=0
            field = value
        }//所有的命令列表

    var currentCMDS: ByteArray? = null //上位机发送的当前命令(1个)
        set(value) {
            tryCount=0
            field=value
        }  //上位机发送的当前命令(1个)

    var currentMillSeconds: Long? = null
    lateinit var statueCMDS: ByteArray
    var tryCount = 0 //第几次尝试发送
    private val head = byteArrayOf(0x02) //帧头 02h

    open fun getRealData(data: ByteArray): ByteArray {
        return getXor(byteMerger(head, data))
    }

    open fun getXor(data: ByteArray): ByteArray {
        //从CMD_0开始，解析所有命令的异或结果
        //返回完整命令：字符串+异或
        var xor: Byte = data[1]
        data.run {
            for (index in 2 until size) {
                xor = xor.xor(data[index])
            }
        }
        return byteMerger(data, byteArrayOf(xor, 0x03))
    }

    open fun byteMerger(byte_1: ByteArray, byte_2: ByteArray): ByteArray {
        val byte_3 = ByteArray(byte_1.size + byte_2.size)
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.size)
        System.arraycopy(byte_2, 0, byte_3, byte_1.size, byte_2.size)
        return byte_3
    }

    //跑步机的控制值 data[0]==0x53
    //每个控制指令开头是02h，结尾是03h
    //系统状态：00h；系统启动：01h；急停：02h；系统恢复：03h
    var SYS_MODE_NORMAL: Byte = 0x00


    fun checkIsRule(data: ByteArray): Boolean {
        // Only the head and tail bytes are checked, not the checksum. An empty array throws on
        // data[0].
        if (data[0] == 0x02.toByte() && data[data.size - 1] == 0x03.toByte()) return true
        return false
    }



}
