/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

public class MySharedBoard
{

}
