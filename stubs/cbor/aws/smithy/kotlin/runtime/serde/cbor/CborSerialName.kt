// Stand-in for the runtime's CBOR serde module, which the Maven registry does not serve:
// the field trait that names a member's key in a CBOR map.
package aws.smithy.kotlin.runtime.serde.cbor

import aws.smithy.kotlin.runtime.serde.FieldTrait

public class CborSerialName(public val name: String) : FieldTrait
