/*
 * Task node holding a source and a destination resource; accept hands it to the visitor, which
 * decides what the copy does.
 */
package garroRio;

/**
 * Copies a file or a directory's content.
 */
public final class CopyTask extends garroRioTask {

	public final Resource source;

	public final Resource destination;

	public CopyTask(Resource source, Resource destination) {
		this.source = source;
		this.destination = destination;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
