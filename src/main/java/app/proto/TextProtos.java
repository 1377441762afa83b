package app.proto;

import p3.f2;
import p3.q1_2;

/**
 * Descriptors of the one-string messages as LabelMessage, NameLabel's builder and TitleMessage
 * name them. They are the descriptors of ApiDescriptors' file that NameLabel and TextBuilder
 * already read, so message and builder share one descriptor.
 */
public abstract class TextProtos {

    /** LabelMessage (the "Reason" request). */
    public static final q1_2 labelDescriptor = ApiDescriptors.reasonDescriptor;

    public static final f2 labelAccessorTable = ApiDescriptors.reasonAccessors;

    /** NameLabel, built with PairBuilder. */
    public static final q1_2 nameLabelDescriptor = ApiDescriptors.labelDescriptor;

    public static final f2 nameLabelAccessorTable = ApiDescriptors.labelAccessors;

    /** TitleMessage (the "ConfigurationId" request), built with TextBuilder. */
    public static final q1_2 titleDescriptor = ApiDescriptors.configurationIdDescriptor;

    public static final f2 titleAccessorTable = ApiDescriptors.configurationIdAccessors;
}
