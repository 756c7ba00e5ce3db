/*
 * Stand-in for the host platform: a form's view, handed in by the host.
 */
package kd.bos.form;

public interface IFormView {
}
