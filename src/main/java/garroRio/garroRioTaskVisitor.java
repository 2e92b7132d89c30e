/*
 * Declares one visit per kind of build project node, reached through each node's accept, so a
 * walker like garroRioExecutionContext can descend by type.
 */
package garroRio;

/**
 * Visits the tasks, attributes and resources of a build project.
 */
public interface garroRioTaskVisitor {

	void visit(Project project);

	void visitProduct(BuildTarget product);

	void visit(TaskSequence list);

	void visit(PathSet product);

	void visit(FileSet descriptor);

	void visit(CreateTask create);

	void visit(DeleteTask delete);

	void visit(CopyTask copy);

	void visit(garroRioTaskDefinition task);

	void visit(garroRioPathDefinition path);

	void visit(FileArgument file);

	void visit(garroRioTaskParameter variable);

	void visit(garroRioTaskCall call);

	void visit(EchoEntry text);
}
