/*
 * Wraps one CommentListModel result behind a plain getter and setter.
 */
package com.lanvezo.duanshipin.model;

public class GetCommentListModel {

  private CommentListModel result;

  public CommentListModel getResult() {
    return result;
  }

  public void setResult(CommentListModel result) {
    this.result = result;
  }


}
