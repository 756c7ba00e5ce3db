/*
 * Stand-in for the host platform: a form's data model, handed in by the host.
 */
package kd.bos.entity.datamodel;

public interface IDataModel {

    Object getValue(String name);
}
