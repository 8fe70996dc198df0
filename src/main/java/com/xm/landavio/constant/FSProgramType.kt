/*
 * Program kinds with int codes read through type(); FREE is -1, and declaration order differs from
 * code order.
 */
package com.xm.landavio.constant

enum class FSProgramType(val value:Int){

    FREE(-1),
    SCENERY(1),
    PROGRAM(3),
    COURSE(2),
    MAP(5);

    fun type():Int{
        return this.value
    }
}
