/*
 * Declares an empty class with no fields or methods.
 */
package com.xm.blue

class FSScanRepository {
}
