package app.di;

/**
 * Abstract type combining the listed interfaces; it declares no members.
 */
public abstract class BaseWorkerComponent implements cd.e_2, gd.d_2.b_2, jd.a_2 {
}
