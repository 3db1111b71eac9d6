/*
 * Declares an empty class with no fields or methods and no superclass beyond Object.
 */
package com.pelvinia.liuda.dialog;

public class ChooseTopicTypeDialog {
}
