/* Stand-in: the half-renamed org.snakeyaml.engine.v2.api.RepresentToNode (snakeyaml-engine), the type of
 * the representer's null representer field (app.mapper.MapperBase); a thin sub-interface. */
package types;

public interface TypeInfo extends org.snakeyaml.engine.v2.api.RepresentToNode {
}
