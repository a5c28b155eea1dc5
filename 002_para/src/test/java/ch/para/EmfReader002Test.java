package ch.para;

/** 001's EMF reader tests, on 002's own EMF reader. */
class EmfReader002Test extends EmfReaderTest {
}
