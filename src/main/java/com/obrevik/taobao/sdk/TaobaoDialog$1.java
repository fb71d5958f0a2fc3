package com.obrevik.taobao.sdk;

/**
 * Empty class; it declares no fields or methods.
 */
class TaobaoDialog$1 {
}
