package unnamed;

/** ref.RefClass (the binder) under the name unnamed code uses. */
public class RefClass extends ref.RefClass {
}
