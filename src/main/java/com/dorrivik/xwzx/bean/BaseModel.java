/*
 * Declares no methods, so implementing it adds a type and no behaviour.
 */
package com.dorrivik.xwzx.bean;

public interface BaseModel {

}
